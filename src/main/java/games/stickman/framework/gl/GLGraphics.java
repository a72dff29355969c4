package games.stickman.framework.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL of the current surface, and the size of the view that shows it.
 */
public class GLGraphics {
    GLSurfaceView glView;
    GL10 gl;

    public GLGraphics(GLSurfaceView glView) {
        this.glView = glView;
    }

    public GL10 getGL() {
        return this.gl;
    }

    public void setGL(GL10 gl) {
        this.gl = gl;
    }

    public int getWidth() {
        return this.glView.getWidth();
    }

    public int getHeight() {
        return this.glView.getHeight();
    }
}
