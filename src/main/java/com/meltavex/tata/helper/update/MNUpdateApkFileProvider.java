package com.meltavex.tata.helper.update;

import androidx.core.content.FileProvider;

/**
 * <pre>
 *     desc   : Apk 文件共享类
 * </pre>
 */
public class MNUpdateApkFileProvider extends FileProvider {
}
