package cm.tt.cmmediationchina;

import app.core.ServiceLocator;

/**
 * Stand-in for the ad mediation SDK's factory: another name of the one service registry, which
 * hands out the stand-in {@link cm.tt.cmmediationchina.core.in.IMediationMgr}.
 */
public class CMMediationFactory extends ServiceLocator {
}
