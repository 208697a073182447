/*
 * Installs a fixed set of native components into a HummerContext, then evaluates a JavaScript
 * script that declares one JS class per component so page scripts can reach each one by a global
 * class name. The single entry point, register, first passes a new instance of each of the
 * fourteen module classes to the context, then runs SCRIPT in that same context. Each JS class
 * turns property writes and method calls into invoke calls addressed by a component name, an
 * object id and a native method name. Getters only read values cached on the JS object.
 */
package com.didi.hummer.module;

import com.didi.hummer.context.HummerContext;
import com.didi.hummerx.comp.ApolloModule;
import com.didi.hummerx.comp.BannerModule;
import com.didi.hummerx.comp.BottomSheetDialogModule;
import com.didi.hummerx.comp.CacheModule;
import com.didi.hummerx.comp.CleanerModule;
import com.didi.hummerx.comp.HttpClientModule;
import com.didi.hummerx.comp.ImagePickerModule;
import com.didi.hummerx.comp.KopHttpClientModule;
import com.didi.hummerx.comp.LoggerModule;
import com.didi.hummerx.comp.OmegaModule;
import com.didi.hummerx.comp.PhoneModule;
import com.didi.hummerx.comp.PhotoViewerModule;
import com.didi.hummerx.comp.UniPayModule;
import com.didi.hummerx.comp.WheelViewModule;

/**
 * Holds no state of its own: both register and SCRIPT are static, so no instance is needed. Each
 * call to register creates a fresh set of module objects and evaluates SCRIPT again, and how a
 * repeated call behaves rests on how HummerContext treats repeated registrations.
 */
public class ModuleRegistry {

    /**
     * Expects a context that already supplies Base, invoke, transArgs, transSingleArg and
     * __GLOBAL__, because SCRIPT uses them without declaring them; evaluating it anywhere else
     * would throw at the first class that extends Base. The fourteen register calls match the
     * SCRIPT classes one for one and in the same order, from ImagePickerModule to ImagePicker
     * through HttpClientModule to HttpClient. Adding or removing a component therefore means
     * changing both places.
     */
    public static void register(HummerContext context) {
        // Its JS class is instance-based: pickImage and takePhoto send this.objID, and the maxSize
        // setter caches the raw value before conversion. For example, picker.maxSize = 9 stores 9
        // in _maxSize and sends transSingleArg(9) as the only argument of 'setMaxSize'. Reading
        // picker.maxSize afterwards returns the cached 9 without calling native code.
        context.register(new ImagePickerModule());
        // The Phone class has one instance method, call, which converts all its arguments with
        // transArgs and forwards them to the native 'call' method on this.objID, returning nothing
        // to JS.
        context.register(new PhoneModule());
        // Cache exposes only static methods, which pass 0 in place of an object id.
        // getDiskCacheSize returns invoke's result to the caller, while cleanDiskCache discards
        // whatever invoke returns.
        context.register(new CacheModule());
        // UniPay's four instance methods, openUniPay, openUniPrepay, closePay and closePrePay,
        // each map to the native method of the same name on this.objID, and none of them return a
        // value.
        context.register(new UniPayModule());
        // KopHttpClient and HttpClient both declare static post, download and upload, but under
        // different component names, so the same method name reaches a different native module
        // depending on the class used. None of these static methods return invoke's result, so JS
        // callers get undefined from them.
        context.register(new KopHttpClientModule());
        // WheelView keeps two cached properties, data and selectedPosition, written through to
        // 'setData' and 'setSelectedPosition'. Only their setters write _data and
        // _selectedPosition, so the getters return the last values set from JS, whatever the
        // native side holds.
        context.register(new WheelViewModule());
        // Logger offers a single static log method with object id 0, and every argument passes
        // through transArgs before reaching the native 'log' method.
        context.register(new LoggerModule());
        // PhotoViewer is the one class whose JS method name differs from the native one:
        // setClickListener forwards to 'setClickEvent', so renaming either side must keep that
        // mapping. Its src property is cached like the other properties, and show and hide keep no
        // JS-side state.
        context.register(new PhotoViewerModule());
        // Banner has a cached data property and six instance methods. setCurrentItem and the five
        // on-prefixed ones (onPageChange, onPageScroll, onPageScrollStateChange, onItemClick,
        // onItemView) are each sent under their own name on this.objID.
        context.register(new BannerModule());
        // BottomSheetDialog caches contentView on the JS object exactly as the caller passed it,
        // while native code receives transSingleArg of it. setContentHeight, show and dismiss are
        // plain instance calls.
        context.register(new BottomSheetDialogModule());
        // Omega has only static methods, trackEvent and trackError, both sent with object id 0 and
        // neither returning a value.
        context.register(new OmegaModule());
        // Apollo and Cache are the only classes whose methods hand invoke's result back to JS;
        // isApolloAllowed and readApolloParam both return it.
        context.register(new ApolloModule());
        // Cleaner has a single static method, cleanAllAppData, sent with object id 0 and returning
        // nothing to JS.
        context.register(new CleanerModule());
        // HttpClient is the only class with a static get. Its post, download and upload mirror
        // KopHttpClient's but are addressed to 'HttpClient'.
        context.register(new HttpClientModule());

        // Runs SCRIPT once per register call, with 'hummerx.js' passed as the name of the
        // evaluated source. Evaluation only declares the classes and assigns each one to
        // __GLOBAL__, so no invoke call happens here. invoke runs later, when page code sets a
        // property or calls a method on these classes.
        context.evaluateJavaScript(SCRIPT, "hummerx.js");
    }

    // JavaScript classes that forward property sets and method calls to the native components above.
    public static final String SCRIPT =
        "var ImagePicker = class ImagePicker extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('ImagePicker', ...args);\n"
            + "    }\n"
            + "    set maxSize(arg) {\n"
            + "        this._maxSize = arg;\n"
            + "        arg = transSingleArg(arg);\n"
            + "        invoke('ImagePicker', this.objID, 'setMaxSize', arg);\n"
            + "    }\n"
            + "    get maxSize() {\n"
            + "        return this._maxSize;\n"
            + "    }\n"
            + "    pickImage(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('ImagePicker', this.objID, 'pickImage', ...args);\n"
            + "    }\n"
            + "    takePhoto(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('ImagePicker', this.objID, 'takePhoto', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.ImagePicker = ImagePicker;\n"
            + "var Phone = class Phone extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Phone', ...args);\n"
            + "    }\n"
            + "    call(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Phone', this.objID, 'call', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Phone = Phone;\n"
            + "var Cache = class Cache extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Cache', ...args);\n"
            + "    }\n"
            + "    static getDiskCacheSize(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        return invoke('Cache', 0, 'getDiskCacheSize', ...args);\n"
            + "    }\n"
            + "    static cleanDiskCache(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Cache', 0, 'cleanDiskCache', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Cache = Cache;\n"
            + "var UniPay = class UniPay extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('UniPay', ...args);\n"
            + "    }\n"
            + "    openUniPay(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('UniPay', this.objID, 'openUniPay', ...args);\n"
            + "    }\n"
            + "    openUniPrepay(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('UniPay', this.objID, 'openUniPrepay', ...args);\n"
            + "    }\n"
            + "    closePay(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('UniPay', this.objID, 'closePay', ...args);\n"
            + "    }\n"
            + "    closePrePay(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('UniPay', this.objID, 'closePrePay', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.UniPay = UniPay;\n"
            + "var KopHttpClient = class KopHttpClient extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('KopHttpClient', ...args);\n"
            + "    }\n"
            + "    static post(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('KopHttpClient', 0, 'post', ...args);\n"
            + "    }\n"
            + "    static download(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('KopHttpClient', 0, 'download', ...args);\n"
            + "    }\n"
            + "    static upload(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('KopHttpClient', 0, 'upload', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.KopHttpClient = KopHttpClient;\n"
            + "var WheelView = class WheelView extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('WheelView', ...args);\n"
            + "    }\n"
            + "    set data(arg) {\n"
            + "        this._data = arg;\n"
            + "        arg = transSingleArg(arg);\n"
            + "        invoke('WheelView', this.objID, 'setData', arg);\n"
            + "    }\n"
            + "    get data() {\n"
            + "        return this._data;\n"
            + "    }\n"
            + "    set selectedPosition(arg) {\n"
            + "        this._selectedPosition = arg;\n"
            + "        arg = transSingleArg(arg);\n"
            + "        invoke('WheelView', this.objID, 'setSelectedPosition', arg);\n"
            + "    }\n"
            + "    get selectedPosition() {\n"
            + "        return this._selectedPosition;\n"
            + "    }\n"
            + "    setOnItemSelectedListener(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('WheelView', this.objID, 'setOnItemSelectedListener', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.WheelView = WheelView;\n"
            + "var Logger = class Logger extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Logger', ...args);\n"
            + "    }\n"
            + "    static log(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Logger', 0, 'log', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Logger = Logger;\n"
            + "var PhotoViewer = class PhotoViewer extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('PhotoViewer', ...args);\n"
            + "    }\n"
            + "    set src(arg) {\n"
            + "        this._src = arg;\n"
            + "        arg = transSingleArg(arg);\n"
            + "        invoke('PhotoViewer', this.objID, 'setSrc', arg);\n"
            + "    }\n"
            + "    get src() {\n"
            + "        return this._src;\n"
            + "    }\n"
            + "    show(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('PhotoViewer', this.objID, 'show', ...args);\n"
            + "    }\n"
            + "    hide(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('PhotoViewer', this.objID, 'hide', ...args);\n"
            + "    }\n"
            + "    setClickListener(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('PhotoViewer', this.objID, 'setClickEvent', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.PhotoViewer = PhotoViewer;\n"
            + "var Banner = class Banner extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Banner', ...args);\n"
            + "    }\n"
            + "    set data(arg) {\n"
            + "        this._data = arg;\n"
            + "        arg = transSingleArg(arg);\n"
            + "        invoke('Banner', this.objID, 'setData', arg);\n"
            + "    }\n"
            + "    get data() {\n"
            + "        return this._data;\n"
            + "    }\n"
            + "    setCurrentItem(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Banner', this.objID, 'setCurrentItem', ...args);\n"
            + "    }\n"
            + "    onPageChange(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Banner', this.objID, 'onPageChange', ...args);\n"
            + "    }\n"
            + "    onPageScroll(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Banner', this.objID, 'onPageScroll', ...args);\n"
            + "    }\n"
            + "    onPageScrollStateChange(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Banner', this.objID, 'onPageScrollStateChange', ...args);\n"
            + "    }\n"
            + "    onItemClick(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Banner', this.objID, 'onItemClick', ...args);\n"
            + "    }\n"
            + "    onItemView(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Banner', this.objID, 'onItemView', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Banner = Banner;\n"
            + "var BottomSheetDialog = class BottomSheetDialog extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('BottomSheetDialog', ...args);\n"
            + "    }\n"
            + "    set contentView(arg) {\n"
            + "        this._contentView = arg;\n"
            + "        arg = transSingleArg(arg);\n"
            + "        invoke('BottomSheetDialog', this.objID, 'setContentView', arg);\n"
            + "    }\n"
            + "    get contentView() {\n"
            + "        return this._contentView;\n"
            + "    }\n"
            + "    setContentHeight(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('BottomSheetDialog', this.objID, 'setContentHeight', ...args);\n"
            + "    }\n"
            + "    show(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('BottomSheetDialog', this.objID, 'show', ...args);\n"
            + "    }\n"
            + "    dismiss(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('BottomSheetDialog', this.objID, 'dismiss', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.BottomSheetDialog = BottomSheetDialog;\n"
            + "var Omega = class Omega extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Omega', ...args);\n"
            + "    }\n"
            + "    static trackEvent(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Omega', 0, 'trackEvent', ...args);\n"
            + "    }\n"
            + "    static trackError(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Omega', 0, 'trackError', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Omega = Omega;\n"
            + "var Apollo = class Apollo extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Apollo', ...args);\n"
            + "    }\n"
            + "    static isApolloAllowed(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        return invoke('Apollo', 0, 'isApolloAllowed', ...args);\n"
            + "    }\n"
            + "    static readApolloParam(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        return invoke('Apollo', 0, 'readApolloParam', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Apollo = Apollo;\n"
            + "var Cleaner = class Cleaner extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('Cleaner', ...args);\n"
            + "    }\n"
            + "    static cleanAllAppData(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('Cleaner', 0, 'cleanAllAppData', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.Cleaner = Cleaner;\n"
            + "var HttpClient = class HttpClient extends Base {\n"
            + "    constructor(...args) {\n"
            + "        super('HttpClient', ...args);\n"
            + "    }\n"
            + "    static get(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('HttpClient', 0, 'get', ...args);\n"
            + "    }\n"
            + "    static post(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('HttpClient', 0, 'post', ...args);\n"
            + "    }\n"
            + "    static download(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('HttpClient', 0, 'download', ...args);\n"
            + "    }\n"
            + "    static upload(...args) {\n"
            + "        let stash = args;\n"
            + "        args = transArgs(...args);\n"
            + "        invoke('HttpClient', 0, 'upload', ...args);\n"
            + "    }\n"
            + "}\n"
            + "__GLOBAL__.HttpClient = HttpClient;\n";

}
