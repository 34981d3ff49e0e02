/*
 * Zips a byte array in memory into a single-entry archive; it is the CodecBase codec constructed
 * with 0 that LogProcessor receives in AnrReporter.submitUpload.
 */
package app.anr;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor extends CodecBase {
    public ZipCompressor() {
        super(0);
    }

    /**
     * Returns null for null or empty input and when zipping fails; otherwise returns the complete
     * archive, with one entry named "log" holding the data.
     */
    @Override
    public final byte[] compress(byte[] data) {
        String[] names = com.amap.api.col.s.i_2.a;
        byte[] retData = null;
        if (!(data == null || data.length == 0)) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            ZipOutputStream zipOutputStream = null;
            try {

                byteArrayOutputStream = new ByteArrayOutputStream();
                zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
                zipOutputStream.putNextEntry(new ZipEntry("log"));
                zipOutputStream.write(data);
                zipOutputStream.closeEntry();
                // finish writes the archive's closing records, so toByteArray must come after it
                // to return a complete archive.
                zipOutputStream.finish();
                retData = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                ErrorLogger.log(th, "ut", "zp");
            } finally {
                // Both streams are closed even after a failure, and each close error is logged
                // under its own tag.
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                    } catch (Throwable th2) {
                        ErrorLogger.log(th2, "ut", "zp1");
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Throwable th3) {
                        ErrorLogger.log(th3, "ut", "zp2");
                    }
                }
            }
        }
        return retData;
    }
}
