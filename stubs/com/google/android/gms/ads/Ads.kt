// Stand-in for the AdMob banner SDK, which no registry here serves: only the members the app
// calls. It loads no ads; AdView is a plain view of the banner's size that shows it is a placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any?)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete(null)
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context) : TextView(context) {
    private var adSize = AdSize.BANNER
    var adUnitId: String = ""

    init {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.DKGRAY)
        setTextColor(Color.WHITE)
    }

    fun setAdSize(size: AdSize) {
        adSize = size
        requestLayout()
    }

    fun loadAd(request: AdRequest) {
        text = "Banner placeholder"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((adSize.width * density).toInt(), widthMeasureSpec),
            resolveSize((adSize.height * density).toInt(), heightMeasureSpec)
        )
    }
}
