/*
 * Three no-argument camera callbacks: switch camera, exit camera, and take a picture.
 */
package com.transsion.spi.device;

public interface IDeviceCameraListener{

	void exchangeCamera();

	void exitCamera();

	void takePicture();
}
