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

import java.util.ArrayList;
import java.util.List;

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
        CMObserver<List<String>> observer = new CMObserver<>();
        List<String> first = new ArrayList<>();
        List<String> owned = new ArrayList<>();
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        observer.addListener(first);
        observer.addListener(owner, owned);

        Thread worker = new Thread(() -> observer.forEachObserver(l -> l.add(
                Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker")));
        worker.start();
        worker.join();
        assertEquals(0, first.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main"), first);
        assertEquals(List.of("main"), owned);

        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        observer.forEachObserver(l -> l.add("again"));
        assertEquals(List.of("main", "again"), first);
        assertEquals(List.of("main"), owned);
    }
}
