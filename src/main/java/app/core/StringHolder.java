/*
 * Builds a 13-character string once, when the class is loaded, and keeps it in payload. An
 * anonymous object's toString() fills a byte array and converts it, and the result is stored
 * directly, so the object itself is not kept.
 */
package app.core;

public final class StringHolder {
    // Assembled byte by byte when the class is loaded
    public static final String payload = new Object() {
    public int value;
    @Override
    public String toString() {
        byte[] value = new byte[13];
        // Each step stores a constant in the int field and shifts it right without sign; the byte
        // cast keeps only the low 8 bits.
        value[0] = (byte) ((this.value = 1215008498) >>> 1);
        value[1] = (byte) ((this.value = -840785428) >>> 21);
        value[2] = (byte) ((this.value = -2047388465) >>> 12);
        value[3] = (byte) ((this.value = -1258648684) >>> 3);
        value[4] = (byte) ((this.value = 1356380486) >>> 10);
        value[5] = (byte) ((this.value = 1800919938) >>> 3);
        value[6] = (byte) ((this.value = 1016241541) >>> 2);
        value[7] = (byte) ((this.value = -1881753170) >>> 7);
        value[8] = (byte) ((this.value = 982346648) >>> 3);
        value[9] = (byte) ((this.value = 885419759) >>> 5);
        value[10] = (byte) ((this.value = -723530444) >>> 17);
        value[11] = (byte) ((this.value = 481438957) >>> 22);
        value[12] = (byte) ((this.value = -1295391600) >>> 17);
        // String(byte[]) decodes the bytes with the platform's default charset.
        return new String(value);
    }
}.toString();
}
