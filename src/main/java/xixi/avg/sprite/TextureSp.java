/*
 * Empty class in the sprite package; it declares no fields or methods.
 */
package xixi.avg.sprite;

public class TextureSp {
}
