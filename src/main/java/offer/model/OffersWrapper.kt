/*
 * Gson wrapper that holds the offers payload found under the JSON "data" key and exposes it
 * through a getter and setter.
 */
package offer.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OffersWrapper {
    @SerializedName("data")
    @Expose
    private var data: OffersResponse? = null

    fun getData(): OffersResponse? {
        return data
    }

    fun setData(data: OffersResponse) {
        this.data = data
    }

    override fun toString(): String {
        return super.toString()
    }
}
