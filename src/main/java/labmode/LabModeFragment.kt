package labmode

import androidx.fragment.app.Fragment
import org.slf4j.LoggerFactory

/**
 * The lab mode page of the "more" settings. The code holds no lab mode content, so the page has
 * no view of its own.
 */
class LabModeFragment : Fragment() {

    companion object {
        private val LOG = LoggerFactory.getLogger(LabModeFragment::class.java)
    }
}
