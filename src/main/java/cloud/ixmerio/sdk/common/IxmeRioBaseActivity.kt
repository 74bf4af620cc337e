package cloud.ixmerio.sdk.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cloud.ixmerio.sdk.common.utils.IxmeRioDataSaver

/** Base activity class that provides IxmeRio data saving capabilities */
abstract class IxmeRioBaseActivity : AppCompatActivity() {

    /**
     * Called when the activity is first created.
     * Passes the given bundle to IxmeRioDataSaver.
     * @param bundle The saved instance data, if any
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Called after super, so the activity is fully created before IxmeRioDataSaver reads the
        // bundle. The bundle is null on a first launch.
        IxmeRioDataSaver.onCreate(bundle)
    }

    /**
     * Restores the state of the activity after it has been killed and restarted.
     * @param savedInstanceState The bundle containing the activity's previous state
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after super, once the framework has restored view state.
        IxmeRioDataSaver.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Saves the current state of the activity before it is killed.
     * @param outState The bundle to save the activity's state into
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the data is added to the same outState the framework has already
        // filled.
        IxmeRioDataSaver.onSaveInstanceState(outState)
    }
}
