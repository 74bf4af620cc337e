package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server before the first test of the run (surefire's "listener" property), so
 * that it is up, and the JDK's TLS set up, before any Robolectric sandbox puts Conscrypt first.
 */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.ensureRunning();
    }
}
