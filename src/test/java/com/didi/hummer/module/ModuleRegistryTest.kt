/*
 * Checks how the script engine's modules are registered into a context and how setUp prepares the
 * engine.
 */
package com.didi.hummer.module

import com.didi.casper.hummermodule.setUp
import com.didi.hummer.Hummer
import com.didi.hummer.context.HummerContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleRegistryTest {

    @Test
    fun registersEveryModuleUnderItsScriptNameThenHandsOverTheScript() {
        val context = HummerContext()
        ModuleRegistry.register(context)
        // Collects each module name from the invoke('name' calls in the registry script. Fourteen
        // distinct names are expected, and every one must be registered in the context.
        val invoked = Regex("invoke\\('(\\w+)'").findAll(ModuleRegistry.SCRIPT).map { it.groupValues[1] }.toSet()
        assertEquals(14, invoked.size)
        assertEquals(invoked, context.registeredModules.keys)
        // After registration exactly one script is evaluated. It is named hummerx.js, and its
        // source must be the registry script object itself.
        assertEquals(listOf("hummerx.js"), context.evaluatedScripts.map { it[0] })
        assertSame(ModuleRegistry.SCRIPT, context.evaluatedScripts[0][1])
    }

    @Test
    fun setUpGivesTheEngineTheAppContextAndCasperConfig() = runBlocking {
        // setUp runs in the blocking coroutine scope. Afterwards the engine must hold the test
        // application as its context, plus a config under the Casper namespace whose tracker
        // adapter reports name Casper and version 1.0.0.
        setUp(this)
        assertSame(RuntimeEnvironment.getApplication(), Hummer.getAppContext())
        val config = Hummer.getConfig("CasperNamespace")
        assertEquals("Casper", config.trackerAdapter.name)
        assertEquals("1.0.0", config.trackerAdapter.version)
    }
}
