// Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): the engine the picker would
// draw its thumbnails with. The stand-in picks through the system's content picker, which draws
// its own, so the engine only marks the choice.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
