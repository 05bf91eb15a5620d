/*
 * Turns the eight raw ECG result values into a list of two-digit disease codes. The code is the
 * value's 1-based position times ten plus the position of a non-zero 2-bit field, and it is kept
 * only if it appears in diseaseCodes.
 */
package app.device5;

import java.util.ArrayList;

public final class EcgDiseaseDecoder extends com.evmero.protocol.a_2 {
    /**
     * Allowed codes. The tens digit is the value's position (1 to 8) and the units digit is the
     * field position (1 to 4).
     */
    public final int[] diseaseCodes = {11, 12, 13, 14, 21, 22, 23, 33, 34, 42, 52, 63, 64};

    public final int[] decodeDiseaseCodes(int[] eightDiseaseBytes) {
        if (eightDiseaseBytes.length == 0) {
            return new int[0];
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < eightDiseaseBytes.length; i++) {
            int b = eightDiseaseBytes[i];
            // Each value is split into four 2-bit fields: bits 7-6, 5-4, 3-2 and 1-0. A field only
            // matters if it is non-zero.
            int highBits = b & -64;
            int code1 = (highBits >> 6) == 0 ? 0 : 1;
            int code2I = ((b & 48) >> 4) == 0 ? 0 : 2;
            int code3 = ((b & 12) >> 2) == 0 ? 0 : 3;
            int code4 = (b & 3) == 0 ? 0 : 4;
            // Dividing by ten later drops the field value, leaving position*10 plus the field
            // number. A zero field leaves position*10, which never matches. Example: i=0 with
            // value 0x40 gives 111, so code 11; i=1 with value 0x0C gives 233, so code 23.
            int headPiece1 = ((i + 1) * 100) + (code1 * 10) + (highBits >> 6);
            int headPiece2 = ((i + 1) * 100) + (code2I * 10) + ((b & 48) >> 4);
            int headPiece3 = ((i + 1) * 100) + (code3 * 10) + ((b & 12) >> 2);
            int headPiece4 = ((i + 1) * 100) + (code4 * 10) + (b & 3);
            int[] codeArr = {headPiece1, headPiece2, headPiece3, headPiece4};
            for (int k = 0; k < 4; k++) {
                int diseaseCode = codeArr[k] / 10;
                boolean isIn = false;
                int m = 0;
                // Each pair of position and field is visited once, so no code can be added twice.
                // The scan does not stop at the first match.
                while (true) {
                    if (m >= this.diseaseCodes.length) {
                        break;
                    }
                    if (this.diseaseCodes[m] == diseaseCode) {
                        isIn = true;
                    }
                    m++;
                }
                if (isIn) {
                    list.add(Integer.valueOf(codeArr[k] / 10));
                }
            }
        }
        // No match gives an empty array, the same as empty input.
        if (list.isEmpty()) {
            return new int[0];
        }
        int[] res = new int[list.size()];
        for (int w = 0; w < list.size(); w++) {
            res[w] = list.get(w).intValue();
        }
        return res;
    }
}
