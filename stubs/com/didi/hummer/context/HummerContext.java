/*
 * Stand-in for the Hummer SDK's JS context. No JS engine runs here: the context keeps the native
 * modules registered with it, under the name scripts pass to invoke (the module class's name
 * without "Module"), and the scripts handed to it, in order, by file name.
 */
package com.didi.hummer.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HummerContext {

    private final Map<String, Object> modules = new LinkedHashMap<>();

    private final List<String[]> scripts = new ArrayList<>();

    public void register(Object module) {
        String name = module.getClass().getSimpleName();
        if (name.endsWith("Module")) {
            name = name.substring(0, name.length() - "Module".length());
        }
        modules.put(name, module);
    }

    /**
     * Keeps the script; returns null, the result of a script whose last statement has no value.
     */
    public Object evaluateJavaScript(String script, String fileName) {
        scripts.add(new String[]{fileName, script});
        // Always null here, whatever the script, unlike a JS engine, which gives back the value of
        // the script's last statement.
        return null;
    }

    public Map<String, Object> getRegisteredModules() {
        return Collections.unmodifiableMap(modules);
    }

    /** Each evaluated script as {fileName, script}, in the order they were handed over. */
    public List<String[]> getEvaluatedScripts() {
        return Collections.unmodifiableList(scripts);
    }
}
