package games.stickman.vs.spiders;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES, which the host has not got: every GL10 call is accepted and
 * draws nothing. The start and the tests hand it to the renderer calls.
 */
public class DeviceGL {
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
    }
}
