package com.brarofen.wukonghf.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.brarofen.wukonghf.api.OnProgressListener;
import com.brarofen.wukonghf.base.BusinessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jConstants;

public class ZipUtil {

    public static final String TAG = "ZipUtil";

    /**
     * 构建压缩文件存放路径,如果不存在将会创建
     *
     * 传入的可能是文件名或者目录,也可能不传,此方法用以转换最终压缩文件的存放路径
     *
     * @return zipPath
     */
    public static String buildDestFileName(File source, String destTemp) {
        // Null destTemp: directory /a/b -> /a/b.zip, file /a/b/r.txt -> /a/b/r.zip. destTemp
        // "/out/" gives /out/r.zip; any other destTemp is the full archive path. A file name
        // without a dot is kept whole, /a/b/r -> /a/b/r.zip.
        String zipPath;
        if (destTemp == null) {
            // 如果未指定压缩文件存放路径,则默认放到当前文件(夹)的同目录
            String sourceName = "";
            if (source.isDirectory()) {
                zipPath = source.getParent() + File.separator + source.getName()
                        + ".zip";
            } else {
                sourceName = source.getName().replaceFirst("\\.[^.]*$", "");
                zipPath = source.getParent() + File.separator + sourceName
                        + ".zip";
            }
        } else {
            createPath(destTemp);
            if (destTemp.endsWith(File.separator)) {
                // 如果传入的只是一个存放路径
                String sourceName = "";
                if (source.isDirectory()) {
                    sourceName = source.getName();
                } else {
                    sourceName = source.getName().replaceFirst("\\.[^.]*$", "");
                }
                zipPath = destTemp + sourceName + ".zip";
            } else {
                // 如果传入的带有文件名
                zipPath = destTemp;
            }
        }
        return zipPath;
    }


    /**
     * 创建文件目录
     *
     * @param destTemp 存放路径
     */
    private static void createPath(String destTemp) {
        File destDir = null;
        // Without a trailing separator the path is a file path and only its parent is created; it
        // must then contain a separator or substring(0, -1) throws.
        if (destTemp.endsWith(File.separator)) {
            destDir = new File(destTemp);
        } else {
            destDir = new File(destTemp.substring(0,
                    destTemp.lastIndexOf(File.separator)));
        }
        if (!destDir.exists())
            destDir.mkdirs();
    }

    /**
     * 获取所有文件
     *
     * @param sourceFilePath 文件路径
     * @param fileList       路径列表
     * @param file           原始路径
     */
    private static void generateFileList(String sourceFilePath,
                                         List<String> fileList, File file) {
        //是文件
        if (file.isFile()) {
            // Stores the path relative to sourceFilePath, the +1 dropping the separator; the root
            // must be a directory, since a plain file as root makes this substring throw.
            fileList.add(file.toString().substring(sourceFilePath.length() + 1,
                    file.toString().length()));
        }
        //是文件夹
        if (file.isDirectory()) {
            // Depth first; empty directories add nothing, so they are absent from archives built
            // from this list.
            String[] entryKey = file.list();
            for (String s : entryKey) {
                generateFileList(sourceFilePath, fileList, new File(file, s));
            }
        }
    }

    public static void main(String[] args) {
        ZipUtil.unzip("D:/upload/wxid_example/0123456789abcdef0123456789abcdef/MicroMsg/0123456789abcdef0123456789abcdef/index.zip", "D:/upload/wxid_example/0123456789abcdef0123456789abcdef/MicroMsg/0123456789abcdef0123456789abcdef", "ZIP_PASSWORD");
    }


    /**
     * 加密文件压缩
     *
     * @param sourcePath 原文件路径
     * @param destPath   压缩文件存放路径
     * @param password   密码
     * @throws ZipException
     */
    public static void zip(String sourcePath,
                           String destPath, String password)
            throws ZipException {

        // A null password gives an unencrypted archive, but an empty one still turns encryption
        // on, unlike the overload below. A failed write reaches the caller as ZipException.
        File source = new File(sourcePath);
        // 生成的压缩文件
        String dest = buildDestFileName(source, destPath);

        ZipParameters parameters = new ZipParameters();
        // 压缩方式
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        // 压缩级别
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        //设置密码
        if (password != null) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            parameters.setPassword(password.toCharArray());
        }
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(dest);
            if (source.isDirectory()) {
                zipFile.addFolder(source, parameters);
            } else {
                zipFile.addFile(source, parameters);
            }
        } catch (ZipException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 加密文件压缩
     *
     * @param sourcePath 原文件夹路径
     * @param filePaths  文件路径
     * @param destPath   压缩文件路径
     * @param password   密码
     */
    public static void zip(String sourcePath,
                           ArrayList<File> filePaths,
                           String destPath,
                           String password) {

        // 生成的压缩文件
        try {
            // Here an empty password also means no encryption, and ZipException reaches the caller
            // as BusinessException.
            ZipFile zipFile = new ZipFile(destPath);

            ZipParameters parameters = new ZipParameters();
            // 压缩方式
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            // 压缩级别
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            //设置密码
            if (password != null && !password.equals("")) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                parameters.setPassword(password);
            }

            //首先添加文件
            if (filePaths != null && filePaths.size() > 0) {
                // Loose files go in before the folder, with the same parameters and password.
                zipFile.addFiles(filePaths, parameters);
            }
            //执行文件夹添加
            zipFile.addFolder(sourcePath, parameters);
        } catch (ZipException e) {
            e.printStackTrace();
            throw new BusinessException(e.getMessage());

        }
    }


    /**
     * 压缩文件,原始的java版本
     *
     * @param sourcePath 原文件夹路径
     * @param zipPath    压缩文件路径
     */
    public static void zip(String sourcePath, String zipPath) {

        // Unencrypted archive; sourcePath must be a directory, see generateFileList.
        List<String> fileList = new ArrayList<>();
        File source = new File(sourcePath);
        //获取所有文件,放入列表
        generateFileList(sourcePath, fileList, source);

        byte[] buffer = new byte[1024];
        ZipOutputStream zos = null;
        // Every entry is prefixed with the source folder's name, so the archive unpacks into that
        // folder.
        String sourceDirName = new File(sourcePath).getName();

        try {
            //init ZipOutputStream
            zos = new ZipOutputStream(new FileOutputStream(zipPath));
        } catch (IOException e) {
            e.printStackTrace();
            // If the output file cannot be opened the method returns without error.
            return;
        }

        try {
            System.out.println("Output to Zip : " + zipPath);
            ZipParameters parameters = new ZipParameters();
            // Names in the archive are the paths under sourcePath behind sourceDirName.
            parameters.setDefaultFolderPath(sourcePath);
            parameters.setRootFolderInZip(sourceDirName);

            //add file
            for (String filePath : fileList) {

                zos.putNextEntry(new File(sourcePath + File.separator + filePath), parameters);
                // 单个文件读取或写入失败时跳过该文件
                try {
                    FileInputStream fis = new FileInputStream(sourcePath + File.separator + filePath);
                    try {
                        int len = 0;
                        while ((len = fis.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                    } finally {
                        fis.close();
                    }
                } catch (Throwable ignored) {
                }
                zos.closeEntry();
            }

            // finish writes the central directory, without which the archive cannot be read.
            zos.finish();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Throwable e) {
            // Non-IO failures surface as BusinessException; an IOException is only printed.
            throw new BusinessException(e.getMessage());
        } finally {
            //remember close it
            try {
                zos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 加密文件解压
     *
     * @param zipPath     文件的全路径
     * @param destPath    解压路径
     * @param password    密码
     * @param progressLis 进度监听
     * @throws ZipException
     */
    public static void unZip(String zipPath, String destPath,
                             String password, OnProgressListener progressLis)
            throws ZipException {
        ZipFile zipfile;
        try {
            zipfile = new ZipFile(zipPath);
            // Entry names are decoded as UTF-8.
            zipfile.setFileNameCharset("UTF-8");
            if (!zipfile.isValidZipFile()) {
                throw new ZipException("压缩文件不合法，可能已经损坏！");
            }
            File file = new File(destPath);
            if (file.isDirectory() && !file.exists()) {
                file.mkdirs();
            }

            //加密文件处理
            if (zipfile.isEncrypted()) {
                // An encrypted archive with a null password throws NullPointerException here.
                zipfile.setPassword(password.toCharArray());
            }
            // With run-in-thread set, extractAll returns at once and extraction continues in the
            // background; this method returns before files are on disk, and progress is seen only
            // through progressLis.
            zipfile.setRunInThread(true);
            zipfile.extractAll(destPath);
            // Taken after extractAll, the monitor still tracks the running job.
            ProgressMonitor progressMonitor = zipfile.getProgressMonitor();
            UnzipTask task = new UnzipTask(progressMonitor, progressLis);
            // THREAD_POOL_EXECUTOR lets polling run beside other AsyncTasks instead of queueing on
            // the serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (ZipException e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * 不加进度条的文件解压
     *
     * @param zipPath   文件的全路径
     * @param destPath  解压路径
     * @param password  密码
     */
    public static void unzip(String zipPath, String destPath, String password) {
        ZipFile zipfile;
        try {
            zipfile = new ZipFile(zipPath);

            //加密文件处理
            if (zipfile.isEncrypted()) {
                // Synchronous: returns when extraction is done; failures arrive as
                // BusinessException.
                zipfile.setPassword(password);
            }
            zipfile.extractAll(destPath);

        } catch (ZipException e) {
            e.printStackTrace();
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * Polls once per second; the listener is called straight from doInBackground, so it runs on
     * the background thread, not the main thread.
     */
    private static class UnzipTask extends AsyncTask<Void, Integer, Boolean> {
        private OnProgressListener progressListener = null;
        private ProgressMonitor progressMonitor = null;
        private int precentDone;

        public UnzipTask(ProgressMonitor progressMonitor, OnProgressListener progressListener) {
            this.progressMonitor = progressMonitor;
            this.progressListener = progressListener;
        }

        private void getProgress() {
            do {
                try {
                    Thread.sleep(1000);
                    int tempDone = progressMonitor.getPercentDone();

                    // zip4j sets the monitor back to ready and 0 percent when the job ends, so ready is
                    // completion: reported as 100 after a success, while a failure ends the polling.
                    if (progressMonitor.getState() == ProgressMonitor.STATE_READY) {
                        if (progressMonitor.getResult() != ProgressMonitor.RESULT_SUCCESS) {
                            return;
                        }
                        precentDone = 100;
                    } else {
                        precentDone = tempDone;
                    }
                    Log.e("EEEE", String.valueOf(precentDone));
                    progressListener.progress(precentDone);
                } catch (InterruptedException e) {
                    // An interrupt does not stop polling.
                    e.printStackTrace();
                }
            } while (precentDone < 100);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            getProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
        }


    }
}
