/*
 * Decodes an image from the assets, uploads it to a new GL texture, and keeps the file name so the
 * same image can be uploaded again. Every GL call goes through GLGraphics.getGL, so construction,
 * reload, bind and dispose need the current surface's GL to be set there. The width and height
 * kept here are what SpriteRegion divides pixel coordinates by.
 */
package games.stickman.framework.graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import games.stickman.framework.gl.GLGraphics;
import games.stickman.framework.impl.GameContext;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image from the assets, uploaded to GL. A new GL surface loses it: reload uploads it again.
 */
public class Texture {
    GLGraphics glGraphics;
    AssetManager assets;
    String fileName;
    int textureId;
    int width;
    int height;

    public Texture(GameContext context, String fileName) {
        this.glGraphics = context.getGLGraphics();
        this.assets = context.getAssets();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = this.glGraphics.getGL();
        int[] textureIds = new int[1];
        // reload takes a fresh id as well, since the old one belonged to the lost surface.
        gl.glGenTextures(1, textureIds, 0);
        this.textureId = textureIds[0];
        try (InputStream in = this.assets.open(this.fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Linear filtering smooths the texture when it is drawn scaled up or down.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Leaves no texture bound; drawing binds it again through bind.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // The pixels now live in GL, so the bitmap's memory can be freed at once.
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + this.fileName + "'", e);
        }
    }

    public void reload() {
        load();
    }

    public void bind() {
        this.glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
    }

    public void dispose() {
        GL10 gl = this.glGraphics.getGL();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        gl.glDeleteTextures(1, new int[] { this.textureId }, 0);
    }
}
