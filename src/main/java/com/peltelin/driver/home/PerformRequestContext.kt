package com.peltelin.driver.home

/** What the steps of one home request share. */
class PerformRequestContext internal constructor(val requestHandler: HomeRepository.RequestHandler)
