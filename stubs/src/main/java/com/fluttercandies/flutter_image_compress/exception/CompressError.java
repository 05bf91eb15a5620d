// Stand-in for the flutter_image_compress plugin's CompressError: a compression that failed.
package com.fluttercandies.flutter_image_compress.exception;

public class CompressError extends RuntimeException {

    public CompressError(String message) {
        super(message);
    }
}
