package cm.lib.core.in;

/** The common type of the cm managers that the cm factories hand out. */
public interface ICMMgr {
}
