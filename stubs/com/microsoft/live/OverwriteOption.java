// Stand-in for the Live SDK's OverwriteOption.
package com.microsoft.live;

public enum OverwriteOption {
    Overwrite,
    DoNotOverwrite
}
