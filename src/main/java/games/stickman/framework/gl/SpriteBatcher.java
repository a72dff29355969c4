package games.stickman.framework.gl;

import games.stickman.framework.graphics.ShapeOutline;
import games.stickman.framework.graphics.SpriteRegion;
import games.stickman.framework.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gathers up to maxSprites textured quads of one texture and draws them in one call.
 */
public class SpriteBatcher {
    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    final float[] keyFrame = new float[3];
    int bufferIndex;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // x, y, u and v for each of a sprite's four corners
        this.verticesBuffer = new float[maxSprites * 4 * 4];
        this.vertices = ByteBuffer.allocateDirect(this.verticesBuffer.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] quads = new short[maxSprites * 6];
        for (int i = 0, j = 0; i < quads.length; i += 6, j += 4) {
            quads[i] = (short) j;
            quads[i + 1] = (short) (j + 1);
            quads[i + 2] = (short) (j + 2);
            quads[i + 3] = (short) (j + 2);
            quads[i + 4] = (short) (j + 3);
            quads[i + 5] = (short) j;
        }
        this.indices = ByteBuffer.allocateDirect(quads.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        this.indices.put(quads).flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        this.bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = this.glGraphics.getGL();
        this.vertices.clear();
        this.vertices.put(this.verticesBuffer, 0, this.bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        this.vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, this.vertices);
        this.vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, this.vertices);
        this.indices.position(0);
        // four corners of four floats a sprite, drawn as six indices
        gl.glDrawElements(GL10.GL_TRIANGLES, this.bufferIndex / 16 * 6, GL10.GL_UNSIGNED_SHORT, this.indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Draws the region centred at x, y. A negative width or height mirrors it.
     */
    public void drawSprite(float x, float y, float width, float height, SpriteRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        addCorner(x - halfWidth, y - halfHeight, region.u1, region.v2);
        addCorner(x + halfWidth, y - halfHeight, region.u2, region.v2);
        addCorner(x + halfWidth, y + halfHeight, region.u2, region.v1);
        addCorner(x - halfWidth, y + halfHeight, region.u1, region.v1);
    }

    /**
     * Draws the region as the outline holds it at stateTime: centred at its offset from x, y,
     * rotated by its angle, at its size. Direction -1 mirrors the whole of it about x.
     */
    public void drawLayered(float x, float y, int dir, float stateTime, ShapeOutline outline,
            SpriteRegion region) {
        outline.getKeyFrame(stateTime, this.keyFrame);
        double angle = Math.toRadians(this.keyFrame[2]);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float halfWidth = outline.width / 2;
        float halfHeight = outline.height / 2;
        float centreX = x + dir * this.keyFrame[0];
        float centreY = y + this.keyFrame[1];
        addRotatedCorner(centreX, centreY, dir, -halfWidth, -halfHeight, cos, sin, region.u1, region.v2);
        addRotatedCorner(centreX, centreY, dir, halfWidth, -halfHeight, cos, sin, region.u2, region.v2);
        addRotatedCorner(centreX, centreY, dir, halfWidth, halfHeight, cos, sin, region.u2, region.v1);
        addRotatedCorner(centreX, centreY, dir, -halfWidth, halfHeight, cos, sin, region.u1, region.v1);
    }

    /**
     * Adds a corner at (localX, localY) from the centre, rotated, then mirrored by dir.
     */
    private void addRotatedCorner(float centreX, float centreY, int dir, float localX, float localY,
            float cos, float sin, float u, float v) {
        addCorner(centreX + dir * (localX * cos - localY * sin), centreY + localX * sin + localY * cos, u, v);
    }

    private void addCorner(float x, float y, float u, float v) {
        this.verticesBuffer[this.bufferIndex++] = x;
        this.verticesBuffer[this.bufferIndex++] = y;
        this.verticesBuffer[this.bufferIndex++] = u;
        this.verticesBuffer[this.bufferIndex++] = v;
    }
}
