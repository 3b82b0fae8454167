package com.zenbevex.library.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * fileList must hold path strings. The old archive is deleted first so it holds only this
     * call's files. With fullPath false, only bare names are stored, so two files with the same
     * name in different folders raise a duplicate-entry ZipException. That ends the run with the
     * IOException log, and the exception goes on to the caller.
     */
    public static void zipFiles(String zipName, Vector fileList, boolean fullPath) throws IOException {
        final File zipFile = new File(zipName);
        if (zipFile.isFile()) {
            zipFile.delete();
        }

        final int BUFFER = 1024;
        final byte[] buffer = new byte[BUFFER];

        String source;
        try {
            final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipName));
            for (Object aFileList : fileList) {
                source = (String) aFileList;
                final FileInputStream in = new FileInputStream(source);
                ZipEntry entry;
                if (fullPath) {
                    entry = new ZipEntry(source);
                } else {
                    final File file = new File(source);
                    entry = new ZipEntry(file.getName());
                }
                out.putNextEntry(entry);
                int count;
                // read returns -1 at end of file, which the > 0 test stops on.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                out.closeEntry();
                in.close();
            }
            out.close();
        } catch (IOException e) {
            System.out.println("[zipIt] IOException : " + e.getMessage());
            throw e;
        }
    }

    /**
     * Returns true only if the stream held at least one entry and all were written. An empty or
     * non-zip stream yields no first entry and returns false. Closing zis also closes fileHandle.
     */
    public static boolean unzip(final InputStream fileHandle, final String outputFolder) {
        boolean success = false;

        final byte[] buffer = new byte[1024];

        try {

            //create output directory is not exists
            File folder = new File(outputFolder);
            // Only the last folder level is created here.
            if (!folder.exists()) {
                folder.mkdir();
            }

            final File baseDir = new File(outputFolder + File.separator);

            //get the zip file content
            final ZipInputStream zis = new ZipInputStream(fileHandle);
            //get the zipped file list entry
            ZipEntry ze = zis.getNextEntry();

            if (ze != null) {
                while (ze != null) {

                    String fileName = ze.getName();
                    File newFile = new File(outputFolder + File.separator + fileName);
                    // Canonical paths resolve ".." and links, so an entry like "../x" stops the
                    // whole extraction with false. Files written before it stay on disk.
                    if (!isInside(baseDir, newFile)) {
                        zis.close();
                        throw new IOException("Entry is outside of the target dir: " + fileName);
                    }
                    // A folder entry only makes its folder.
                    if (ze.isDirectory()) {
                        newFile.mkdirs();
                        ze = zis.getNextEntry();
                        continue;
                    }
                    //create all non exists folders
                    //else you will hit FileNotFoundException for compressed folder
                    new File(newFile.getParent()).mkdirs();
                    final FileOutputStream fos = new FileOutputStream(newFile);
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }

                    fos.close();
                    ze = zis.getNextEntry();
                }

                zis.closeEntry();
                zis.close();

                success = true;
            } else {
                System.out.println("[zipIt] Not a zip file!!!");
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return success;
    }

    /**
     * The trailing separator keeps "/out" from matching a sibling such as "/out2/file".
     */
    public static boolean isInside(final File base, final File target) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

}
