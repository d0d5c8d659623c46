/*
 * Flags an emulator when the GL renderer string contains either listed word, ignoring case, using
 * StringHelper.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.opengl.GLES20;

import sale.clear.behavior.android.helpers.StringHelper;

public class OpenGLEmulator implements IBuildEmulator {
    @Override
    public boolean check() {
        String renderer = this.getRenderer();
        return StringHelper.ContainsAnyIgnoreCase(renderer, new String[]{"Bluestacks", "translator"});
    }

    private String getRenderer() {
        // Reads from the OpenGL ES context that is current on the calling thread, so check must
        // run where such a context exists.
        return GLES20.glGetString(GLES20.GL_RENDERER);
    }
}
