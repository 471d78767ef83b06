package cm.lib.core.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CMObserverTest {

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void ownedListenerLeavesWithItsOwnerAndCallsArriveOnMain() throws Exception {
        CMObserver<StringBuilder> observer = new CMObserver<>();
        StringBuilder first = new StringBuilder();
        StringBuilder owned = new StringBuilder();
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        observer.addListener(first);
        observer.addListener(owner, owned);

        Thread worker = new Thread(() -> observer.forEachObserver(l -> l.append(
                Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker")));
        worker.start();
        worker.join();
        assertEquals("", first.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main", first.toString());
        assertEquals("main", owned.toString());

        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        observer.forEachObserver(l -> l.append(" again"));
        assertEquals("main again", first.toString());
        assertEquals("main", owned.toString());
    }
}
