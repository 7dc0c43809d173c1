/*
 * Wraps the application Context as a process-wide singleton that other code reaches through static
 * getters. init must run first: it initializes the common library, publishes the instance, logs
 * device and memory facts, installs the default GPU renderer factory and records the calling
 * thread's priority, each step timed in its own PerfTracer section. ensureInitialized separately
 * triggers a one-time native library load through a lazily loaded holder class.
 */
package com.torletro.youcammakeup;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Process;

import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.youcammakeup.perf.PerfTracer;
import com.torletro.youcammakeup.kernelctrl.gpuimage.KernelDefaults;
import com.google.common.collect.ImmutableList;
import com.pf.common.utility.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class AppContext extends ContextWrapper {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.getDefault());

    /**
     * Passed to the common library's initialize at the start of init.
     */
    public static final List<String> MODELS = ImmutableList.of("venus");
    private static AppContext instance;
    /**
     * Zero until init stores the priority of the thread that ran it.
     */
    private int threadPriority;

    public AppContext(final Context baseContext) {
        super(baseContext);
    }

    /** @see #ensureInitialized() */
    public void init() {
        final PerfTracer.TraceSection cTra = PerfTracer.begin("MakeupCamSdkGlobals", "onCreate");

        // The common library is set up before instance is published, so getInstance is still null
        // during that call.
        final PerfTracer.TraceSection section = PerfTracer.begin("MakeupCamSdkGlobals", "PfCommons.init");
        com.pf.common.AppContext.initialize(this, MODELS);
        section.close();

        instance = this;
        logStartup(); // Called after instance assigned

        final PerfTracer.TraceSection t = PerfTracer.begin("MakeupCamSdkGlobals", "GPUImageRenderer.setDefaultFactory");
        GPUImageRenderer.setDefaultFactory(KernelDefaults.RENDERER_FACTORY);
        t.close();

        final PerfTracer.TraceSection t3 = PerfTracer.begin("MakeupCamSdkGlobals", "getMainThreadPriority");
        threadPriority = Process.getThreadPriority(Process.myTid());
        t3.close();

        cTra.close();
    }

    private void logStartup() {
        Log.info("MakeupCamSdkGlobals", "Application onCreate");
        Log.info("MakeupCamSdkGlobals", memoryInfo());
        Log.info("MakeupCamSdkGlobals", "MANUFACTURER=" + Build.MANUFACTURER + ", MODEL=" + Build.MODEL);
    }

    private String memoryInfo() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // maxMemory is in bytes, while the two memory classes are in megabytes.
        return "maxMemory=" + Runtime.getRuntime().maxMemory() + ", MemoryClass=" + am.getMemoryClass() + ", LargeMemoryClass=" + am.getLargeMemoryClass();
    }

    /**
     * The first call loads LazyInit, whose class initializer builds INSTANCE and so loads the
     * native libraries; the JVM runs that once, concurrent first callers wait for it, and later
     * calls return at once.
     */
    public static void ensureInitialized() {
        LazyInit.getInstance();
    }

    /**
     * Null until init runs, in which case the static helpers below throw NullPointerException.
     */
    public static AppContext getInstance() {
        return instance;
    }

    public static String getFilesDirPath() {
        return getInstance().getFilesDir().getAbsolutePath();
    }

    // Falls back to the internal files directory when no external files directory is available
    public static String getExternalFilesPath() {
        final File externalFilesDir = getInstance().getExternalFilesDir(null);
        return externalFilesDir != null ? externalFilesDir.getAbsolutePath() : getFilesDirPath();
    }

    public static int getThreadPriority() {
        return getInstance().threadPriority;
    }

    /** Runs the one-time library work done by {@link LazyInit}. */
    private static final class PfInitHolder {
        static void run() {
            com.pf.common.NativeLibraries.loadLibraries();
        }
    }

    // Initialized when ensureInitialized() is first called.
    // This Java feature is called "Initialization-on-demand holder idiom".
    private static final class LazyInit {
        static final LazyInit INSTANCE = new LazyInit();

        static LazyInit getInstance() {
            return INSTANCE;
        }

        // A private constructor to avoid to be invoked accidentally
        private LazyInit() {
            // The outer section times the whole construction and the inner one only the library
            // load.
            final PerfTracer.TraceSection section = PerfTracer.begin("MakeupCamSdkGlobals", " - construct LazyInitOnce");

            final PerfTracer.TraceSection section2 = PerfTracer.begin("MakeupCamSdkGlobals", " - Workarounds.ofSamsungS3miniBug");
            PfInitHolder.run();
            section2.close();

            section.close();
        }
    }
}
