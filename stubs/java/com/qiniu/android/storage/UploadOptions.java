// Stand-in for the Qiniu upload SDK's options (com.qiniu.android.storage.UploadOptions); the app
// always passes null.
package com.qiniu.android.storage;

public final class UploadOptions {
}
