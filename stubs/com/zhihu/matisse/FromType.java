// Stand-in for the Matisse fork's FromType (com.zhihu.matisse): where a pick with cropping comes
// from. The stand-in picker does not crop; NORMAL is the plain pick.
package com.zhihu.matisse;

public enum FromType {
    NORMAL
}
