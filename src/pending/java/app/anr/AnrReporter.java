/*
 * Scans the system ANR trace file for the main thread's stack, checks its lines against registered
 * SDK entries and, on a match, caches a report with device and network fields for later upload.
 * collectAnr fills the static ring buffer and match fields, gLI flattens that buffer, and
 * sendReport builds the report text, picks an upload type from its numeric type and writes the
 * encoded entry through CacheSync. reportHKey and reportGKey each keep one weakly held periodic
 * scheduler and pass it to submitUpload. submitUpload configures a request header on
 * ErrorReporter's executor and uploads under a class-wide lock. ANR reports are cached under
 * upload type "d", the same type reportHKey uploads.
 */
package app.anr;

import android.content.Context;
import android.os.Build;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class AnrReporter {
    /**
     * Set once any main-thread line matches an SDK entry; after that collectAnr counts trailing
     * lines instead of matching. Being static, it keeps its value across calls within the process.
     */
    public static boolean mainThreadFound;

    /**
     * The SDK entry whose d() value matched a main-thread line; collectAnr passes it to
     * sendReport.
     */
    public static com.amap.api.col.s.h_2 matchedInfo;

    public static boolean enabled = true;
    /**
     * Next slot to write in recentLines; it is reset from 10 to 0 just before a write, so once the
     * buffer has filled it also points at the oldest slot.
     */
    public static int lineIndex;
    /**
     * Counts lines stored after the matching one; the scan stops once it reaches 5.
     */
    public static int lineCount;
    // 主线程堆栈的最近10行（环形缓冲）
    public static String[] recentLines = new String[10];

    /**
     * Returns without reporting when there are no SDK entries, no trace file or no match; I/O and
     * other failures go to ErrorReporter instead of being thrown.
     */
    public static void collectAnr(Context context) {
        boolean z = false;
        Vector<com.amap.api.col.s.h_2> vector = (Vector<com.amap.api.col.s.h_2>) InfoStore.getSdkInfos();
        if (vector != null && vector.size() != 0) {
            InputStream fileInputStream = null;
            TraceReader traceReader = null;
            try {
                File file = new File("/data/anr/traces.txt");
                if (!file.exists()) {
                    return;
                }
                fileInputStream = new FileInputStream(file);
                // When more than 1,024,000 bytes are available, only the tail is kept: 1,500,000
                // available skips 476,000, so the newest traces at the end of the file are read.
                int available = fileInputStream.available();
                if (available > 1024000) {
                    fileInputStream.skip((long) (available - 1024000));
                }
                traceReader = new TraceReader(fileInputStream, ReportConfig.charset);

                try {
                    int findMainThread = 0;
                    while (true) {
                        // End of input arrives as the EOFException caught below, which ends the
                        // scan with whatever has been buffered.
                        String line = traceReader.readLine().trim();
                        // A line containing "pid" opens a process section; lines are read
                        // untrimmed until one starts with "main" in quotes, and that line becomes
                        // the first one buffered.
                        if (line.contains("pid")) {
                            while (true) {
                                if (line.startsWith("\"main\"")) {
                                    break;
                                }
                                line = traceReader.readLine();
                            }
                            findMainThread = 1;
                        }
                        // Once inside the main thread's stack, the blank line that closes the
                        // thread block stops the scan.
                        if (line.equals("") && findMainThread != 0) {
                            break;
                        }
                        if (findMainThread != 0) {
                            try {
                                // Worked: the 11th stored line finds lineIndex at 10, resets it to
                                // 0 and overwrites the oldest entry.
                                if (lineIndex > 9) {
                                    lineIndex = 0;
                                }
                                recentLines[lineIndex] = line;
                                lineIndex++;
                            } catch (Throwable th) {
                                ErrorReporter.report(th, "alg", "aDa");
                            }
                            // Each line is stored before this check. With a match on line L, lines
                            // L+1 to L+5 raise the count to 5, and L+6 is still stored before the
                            // break.
                            if (lineCount == 5) {
                                break;
                            } else if (!mainThreadFound) {
                                // Each SDK entry is tried against the current line; the first one
                                // whose d() matches is kept and the rest are skipped.
                                for (com.amap.api.col.s.h_2 info : vector) {
                                    mainThreadFound = InfoStore.matches(info.d(), line);
                                    if (mainThreadFound) {
                                        matchedInfo = info;
                                        break;
                                    }
                                }
                            } else {
                                lineCount++;
                            }
                        }
                    }
                } catch (EOFException pE) {
                    // 读到文件末尾，结束读取
                }
            } catch (FileNotFoundException e) {
                // 文件无法打开，不记录
            } catch (Throwable th) {
                ErrorReporter.report(th, "alg", "getA");
            } finally {
                if (traceReader != null) {
                    try {
                        traceReader.close();
                    } catch (Throwable th) {
                        ErrorReporter.report(th, "alg", "getA");
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th) {
                        ErrorReporter.report(th, "alg", "getA");
                    }
                }
            }


            // Reports only when a match was found, the flattened buffer is non-empty and
            // matchedInfo is set; type 2 maps to upload type "d" in sendReport.
            if (mainThreadFound) {
                String sb = gLI();
                if (!(sb == null || "".equals(sb))) {
                    if (matchedInfo != null) {
                        z = true;
                    }
                    if (z) {
                        sendReport(context, matchedInfo, 2, "ANR", sb);
                    }
                }
            }


        }
    }

    /**
     * Concatenates the ring buffer oldest first with no separator: from lineIndex to the end, then
     * from 0 up to lineIndex. After 13 writes lineIndex is 3, giving slots 3..9 (writes 4..10) and
     * then 0..2 (writes 11..13). Slots never written hold null, which StringBuilder appends as the
     * text "null".
     */
    private static String gLI() {
        StringBuilder sb = new StringBuilder();
        int i;
        try {
            for (i = lineIndex; i < 10 && i <= 9; i++) {
                sb.append(recentLines[i]);
            }
            for (i = 0; i < lineIndex; i++) {
                sb.append(recentLines[i]);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "alg", "gLI");
        }
        return sb.toString();
    }

    /**
     * Builds quoted key/value pairs without outer braces, then caches them under an upload type
     * chosen by i: 0 gives "c", 1 gives "b", 2 gives "d", and any other value returns before
     * anything is cached. Each device lookup falls back to "" or -1 on failure, so one failing
     * field does not drop the report.
     */
    public static void sendReport(Context context, com.amap.api.col.s.h_2 sdkInfo, int i, String str, String str2) {
        String time = com.amap.api.col.s.i_2.b(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss:SSS");
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String str3;
            try {
                str3 = com.amap.api.col.s.g_2.c(context);
            } catch (Throwable th) {
                th.printStackTrace();
                str3 = "";
            }
            stringBuilder.append("\"sim\":\"").append(str3).append("\",\"sdkversion\":\"");
            stringBuilder.append(sdkInfo.b());
            stringBuilder.append("\",\"product\":\"");
            stringBuilder.append(sdkInfo.a());
            stringBuilder.append("\",\"ed\":\"");
            stringBuilder.append(sdkInfo.c());
            stringBuilder.append("\",\"nt\":\"");
            int i2;
            String str4;
            String str5;
            try {
                i2 = com.amap.api.col.s.g_2.f(context);
            } catch (Throwable th2) {
                th2.printStackTrace();
                i2 = -1;
            }
            stringBuilder.append(i2);
            stringBuilder.append("\",\"np\":\"");
            try {
                str3 = com.amap.api.col.s.g_2.d(context);
            } catch (Throwable th22) {
                th22.printStackTrace();
                str3 = "";
            }
            stringBuilder.append(str3);
            stringBuilder.append("\",\"mnc\":\"");
            // Below API level 29 only, takes characters 3 and 4 of the looked-up value, so "12345"
            // gives "45"; null, values shorter than 5 characters, a failed lookup and newer API
            // levels all give "".
            if (Build.VERSION.SDK_INT < 29) {
                try {
                    str4 = com.amap.api.col.s.g_2.u(context);
                    if (str4 == null || str4.length() < 5) {
                        str5 = "";
                    } else {
                        str5 = str4.substring(3, 5);
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    str5 = "";
                }
            } else {
                str5 = "";
            }
            stringBuilder.append(str5);
            stringBuilder.append("\",\"ant\":\"");
            try {
                i2 = com.amap.api.col.s.g_2.e(context);
            } catch (Throwable th32) {
                th32.printStackTrace();
                i2 = -1;
            }
            stringBuilder.append(i2);
            stringBuilder.append("\"");
        } catch (Throwable th4) {
            th4.printStackTrace();
        }

        String builder = stringBuilder.toString();

        try {
            //init设备信息
            DeviceInfo.init(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }


        // Appends timestamp, et (the numeric type i), classname (str) and detail (str2) after the
        // device fields; str and str2 go in between quotes exactly as given.
        StringBuffer stringBuffer = new StringBuffer(builder);
        stringBuffer.append(",").append("\"timestamp\":").append("\"").append(time).append("\",");
        stringBuffer.append("\"et\":\"");
        stringBuffer.append(i);
        stringBuffer.append("\",");
        stringBuffer.append("\"classname\":").append("\"").append(str).append("\",");
        stringBuffer.append("\"detail\":").append("\"").append(str2).append("\"");
        builder = stringBuffer.toString();

        byte[] bArr;
        String hex;
        if (builder != null && !"".equals(builder)) {
            try {
                // Only the detail text is turned into bytes and hex-encoded to form the first
                // argument of writeToCache; a byte conversion failure gives empty bytes, and a hex
                // failure gives null.
                bArr = app.util.CollectionsUtils.toBytes(str2);
            } catch (Throwable th) {
                th.printStackTrace();
                bArr = new byte[0];
            }
            String[] names = com.amap.api.col.s.i_2.a;
            try {
                hex = com.amap.api.col.s.i_2.q(bArr);
            } catch (Throwable th) {
                ErrorLogger.log(th, "ut", "csb2h");
                hex = null;
            }
            String upType;
            if (i == 1) {
                Vector<com.amap.api.col.s.h_2> infos = InfoStore.infoList;
                upType = "b";
            } else if (i == 2) {
                Vector<com.amap.api.col.s.h_2> infos = InfoStore.infoList;
                upType = "d";
            } else if (i != 0) {
                return;
            } else {
                Vector<com.amap.api.col.s.h_2> infos = InfoStore.infoList;
                upType = "c";
            }
            // The header is configured with the chosen type and the values 1000, 4096000 and "1",
            // the same values submitUpload uses.
            ProtocolHeader protocolHeader = RequestConfigurer.create(null);
            RequestConfigurer.configure(context, protocolHeader, upType, 1000, 4096000, "1");

            // Installs the nested serializer, encryptor, compressor and encoder chain only when
            // configure left no encryptor, so an existing one is kept.
            if (protocolHeader.encryptor == null) {
                protocolHeader.encryptor = new PayloadEncoder(new
                        PayloadCompressor(new PayloadEncryptor(new PayloadSerializer())));
            }
            try {
                // Newlines become <br/> before i_2.k is applied; any failure while caching is
                // swallowed, and the report is then lost without a log entry.
                CacheSync.writeToCache(hex, com.amap.api.col.s.i_2.k(builder.replaceAll("\n", "<br/>")), protocolHeader);
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * 在线程池中配置并上传指定类型的日志。
     */
    public static void submitUpload(final Context context, final LogScheduler strategy, final
    String upType) {
        // The work runs on ErrorReporter's executor, so the caller returns at once; failures are
        // reported only under "lg"/"pul".
        ErrorReporter.executor().submit(new Runnable() {

            @Override
            public void run() {
                try {

                    // The class-level lock stops concurrent submissions from configuring and
                    // uploading headers at the same time.
                    synchronized (AnrReporter.class) {

                        ProtocolHeader synchronizer = RequestConfigurer.create(null);
                        RequestConfigurer.configure(context, synchronizer, upType, 1000, 4096000, "1");
                        synchronizer.quota = strategy;

                        // A LogSender is built only when the configured header has no chunks yet.
                        // It pairs a LogProcessor, which uses ZipCompressor and the
                        // compressor/encryptor/serializer chain, with a fixed format template and
                        // the device, package, app and OS fields.
                        if (synchronizer.chunks == null) {
                            String deviceId = DeviceInfo.getDeviceId(context);
                            String idi = com.amap.api.col.s.g_2.t(context);
                            String pkg = com.amap.api.col.s.g_2.s(context);
                            String appName = DeviceInfo.getAppName(context);
                            String model = Build.MODEL;
                            String appVersion = DeviceInfo.getAppVersion(context);
                            String sysVersion = DeviceInfo.getSysVersion(context);
                            String release = Build.VERSION.RELEASE;

                            synchronizer.chunks = new LogSender(new LogProcessor(context, new
                                    ZipCompressor(), new PayloadCompressor(new
                                    PayloadEncryptor(new PayloadSerializer())),
                                    "QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi"
                                    , deviceId, idi, pkg, appName, model, appVersion, sysVersion,
                                    release));

                        }

                        // 3,600,000 is one hour in milliseconds.
                        synchronizer.priority = 3600000;
                        CacheSync.upload(synchronizer);

                    }
                } catch (Throwable t) {
                    ErrorReporter.report(t, "lg", "pul");
                }
            }
        });

    }

    /**
     * True only for a non-null entry whose c field equals 1; null gives false.
     */
    public static boolean isActive(com.amap.api.col.s.h_2 info) {
        boolean flag = false;
        if (info != null) {
            if (info.c == 1) {
                flag = true;
            } else {
                flag = false;
            }
        }

        return flag;
    }


    /**
     * Held weakly, so the scheduler can be collected once nothing else refers to it; the next
     * reportHKey call then creates a new one.
     */
    public static WeakReference<LogScheduler> hKeyRef;

    public static void reportHKey(final Context context) {
        //先解决时机
        LogScheduler scheduler = hKeyRef == null ? null : hKeyRef.get();
        // Reuses the live scheduler, or builds one keyed "hKey" with 60*60*1000 = 3,600,000.
        // Uploads then go out with type "d", the type ANR reports are cached under.
        if (scheduler == null) {
            scheduler = new PeriodicLogScheduler(context, 60 *
                    60 * 1000, "hKey", new ContextProvider(context));
            hKeyRef = new WeakReference<LogScheduler>(scheduler);
        }
        Vector<com.amap.api.col.s.h_2> infos = InfoStore.infoList;
        //然后执行上传
        AnrReporter.submitUpload(context, scheduler, "d");
    }


    /**
     * Weakly held scheduler for reportGKey, recreated after it has been collected.
     */
    public static WeakReference<LogScheduler> gKeyRef;

    public static void reportGKey(final Context context) {
        //先解决时机
        LogScheduler scheduler = gKeyRef == null ? null : gKeyRef.get();
        // Follows the same pattern as reportHKey with key "gKey", and uploads type "b", the type
        // sendReport uses when i is 1.
        if (scheduler == null) {
            scheduler = new PeriodicLogScheduler(context, 60 * 60
                    * 1000, "gKey", new ContextProvider(context));
            gKeyRef = new WeakReference<LogScheduler>(scheduler);
        }
        Vector<com.amap.api.col.s.h_2> infos = InfoStore.infoList;
        //然后执行上传
        AnrReporter.submitUpload(context, scheduler, "b");

    }
}
