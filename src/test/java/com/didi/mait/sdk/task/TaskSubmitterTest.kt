/*
 * Checks that TaskSubmitter runs work on the given executor and returns callable values through a
 * future. A throwing callable must become a null result, and a throwing runnable must not end the
 * executor's single worker.
 */
package com.didi.mait.sdk.task

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TaskSubmitterTest {

    @Test
    fun valuesComeBackAndFailuresNeitherEscapeNorStopTheExecutor() {
        val executor = Executors.newSingleThreadExecutor()
        try {
            assertEquals(42, TaskSubmitter.submit(executor, Callable { 42 }).get(5, SECONDS))
            // A callable that throws must give a future that resolves to null, not one that fails
            // with an ExecutionException.
            assertNull(TaskSubmitter.submit(executor, Callable<Int> { throw IllegalStateException("boom") }).get(5, SECONDS))
            val ran = CountDownLatch(2)
            // The latch needs both runnables to run, so reaching zero proves the first one's
            // exception did not stop the worker.
            TaskSubmitter.submit(executor, Runnable { ran.countDown(); throw IllegalStateException("boom") })
            TaskSubmitter.submit(executor, Runnable { ran.countDown() })
            assertTrue(ran.await(5, SECONDS))
            assertEquals("next", TaskSubmitter.submit(executor, Callable { "next" }).get(5, SECONDS))
        } finally {
            // shutdownNow in finally ends the worker thread even when an assertion fails.
            executor.shutdownNow()
        }
    }
}
