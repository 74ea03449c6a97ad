/*
 * Holds a sprite's pixels as ARGB ints read from a buffer, one per pixel in row order, and sets
 * the inherited visible and solid flags from their alpha.
 */
package gameclient;

public final class IntGrid extends Sprite {
    public int[] values;
    
    @Override
    public int getFrameIndex(int i) {
        return values[i];
    }
    
    public IntGrid(int width, int height, ByteReader buffer) {
        super(width, height);
        values = new int[width * height];
        
        for(int index = 0; index != values.length; index++) {
            int rgb = buffer.readInt();
            // fully transparent pixels are stored as 0
            if((rgb & 0xff000000) == 0) {
                rgb = 0;
            }
            // With 0xff alpha a pixel leaves the flags alone; 0x80ff0000 clears visible and sets
            // solid, while 0x00ff0000 becomes 0 and only clears visible.
            int alpha = rgb & 0xff000000;
            if(alpha != 0xff000000) {
                visible = false;
                if(alpha != 0) {
                    solid = true;
                }
            }
            
            values[index] = rgb;
        }
    }
    
    @Override
    public String toString() {
        return ("" + ("") + super.toString());
    }
    
    public void setValues(int[] colorValues) {
        this.values = colorValues;
    }

}
