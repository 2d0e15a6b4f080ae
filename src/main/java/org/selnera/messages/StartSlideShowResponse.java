/*
 * Encodes its CRCs in the same layout as CalculateCrcImagesResponse by delegating to it.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.util.List;

final class StartSlideShowResponse {
    private StartSlideShowResponse() {

    }

    static ByteBuffer createData(final List<Short> crcs) {
        return CalculateCrcImagesResponse.createData(crcs);
    }
}
