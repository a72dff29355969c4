package games.stickman.framework.gl;

import games.stickman.geometry.Vec2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a world of frustumWidth by frustumHeight, origin at the lower left, over the whole view.
 */
public class Camera2D {
    final GLGraphics glGraphics;
    final float frustumWidth;
    final float frustumHeight;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
    }

    public void setViewport() {
        GL10 gl = this.glGraphics.getGL();
        gl.glViewport(0, 0, this.glGraphics.getWidth(), this.glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, this.frustumWidth, 0, this.frustumHeight, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a point in the view's pixels (y down) into the world (y up).
     */
    public void touchToWorld(Vec2 touch) {
        touch.x = touch.x / this.glGraphics.getWidth() * this.frustumWidth;
        touch.y = (1 - touch.y / this.glGraphics.getHeight()) * this.frustumHeight;
    }
}
