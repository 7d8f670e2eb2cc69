package com.welvelia.android.sfrsport.app.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * Full-screen controller of the media being cast, opened from the cast notification and mini
 * controller.
 */
class CastExpandedControllerActivity : ExpandedControllerActivity()
