package com.didi.sdk.foundation.hybrid.view

import androidx.fragment.app.Fragment

/** Base of the fragments that show hybrid (native and web) content. */
abstract class HybridFragment : Fragment()
