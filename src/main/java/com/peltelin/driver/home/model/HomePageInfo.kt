package com.peltelin.driver.home.model

/** What the home page shows: for now its logo. */
data class HomePageInfo(val logoUrl: String?)
