/*
 * Builds QRCodeGraphics surfaces. createSquare delegates to create, so a subclass that overrides
 * create changes both methods.
 */
package qrcode.render;

import bb.l;

public class ShapeFactory {
    @l
    public QRCodeGraphics create(int width, int height) {
        return new QRCodeGraphics(width, height);
    }

    @l
    public QRCodeGraphics createSquare(int size) {
        return create(size, size);
    }
}
