// Stand-in for the Dropbox v1 SDK's upload ProgressListener; the code passes none.
package com.dropbox.client2;

public abstract class ProgressListener {
}
