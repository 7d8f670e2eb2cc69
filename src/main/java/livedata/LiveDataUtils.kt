package livedata

import androidx.lifecycle.MutableLiveData

import org.slf4j.LoggerFactory

private val LOG = LoggerFactory.getLogger("LiveUtils")

/**
 * Posting given value to LifeData only if value has changed. If value is same as actual LiveData value nothing is done,
 * unless the value is null, which is always posted.
 *
 * Note that if given value is the same object as the actual LiveData value, but its content is different than before
 * nothing will be triggered.
 *
 * @param value The new value
 */
internal fun <T> MutableLiveData<T>.postIfChanged(value: T) {
    // this.value does not see a post still pending, so repeated equal values posted quickly can
    // all be delivered.
    if (this.value != value || value == null) {
        this.postValue(value)
    }
}
