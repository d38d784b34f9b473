/*
 * Implements eight callback interfaces from AndroidX, CameraX, Play services tasks and Commons IO
 * in one adapter, forwarding each call to a static handler or library call on the stored target.
 * The integer kind picks the handler only in get, onActivityResult, onFailure and
 * onFragmentResult. The methods accept, analyze and both apply overloads ignore the kind and
 * always use the same call. Each method casts target and its arguments to the types its handler
 * expects, so a router built with a mismatched target or kind throws ClassCastException when the
 * callback fires, not at construction.
 */
package com.zaldaVia.features.addmoney.view;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.zaldaVia.features.kyc.personaldetails.CaptureSelfieCameraActivity;
import com.zaldaVia.features.onboarding.view.EnterMobileNumberFragment;
import com.zaldaVia.features.onefreedom.view.DofSelfieCameraActivity;
import com.zaldaVia.features.transfermoney.util.BarcodeAnalyzer;
import com.zaldaVia.features.transfermoney.view.upi.AuthorizeRequestFragment;
import com.zaldaVia.features.transfermoney.view.upi.QRGeneratorDialog;
import com.zaldaVia.features.transfermoney.view.upi.ValidateVpaFragment;
import com.zaldaVia.utils.ReviewUtils;

import in.torvenor.sdk.gateway.TorvenorActivity;
import in.torvenor.sdk.kyc.mlkit.TorvenorCameraXHelper;
import in.torvenor.sdk.kyc.mlkit.TorvenorMLCameraFragment;
import in.torvenor.sdk.kyc.offline.ui.OfflineKycFragment;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterInputStream;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

public final class CallbackRouter implements ActivityResultCallback, OnFailureListener, FragmentResultListener, ImageAnalysis.Analyzer, IOFunction, IOTriFunction, IOSupplier, IOTriConsumer {
	/**
	 * Shared by all callback methods, and the same number means different things depending on
	 * which method is called. For example, 4 selects BarcodeAnalyzer in onFailure but falls to the
	 * TorvenorMLCameraFragment default in onActivityResult.
	 */
	public final int kind;
	/**
	 * Held as Object and cast on each call, so it must be the type that the invoked method and
	 * kind expect.
	 */
	public final Object target;

	public CallbackRouter(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	/**
	 * Arguments arrive as Object from IOTriConsumer and are cast to byte[] and Integer before
	 * being forwarded. The kind is not consulted.
	 */
	@Override
	public final void accept(Object buffer, Object offset, Object length) {
		UncheckedFilterOutputStream.z((UncheckedFilterOutputStream) this.target, (byte[]) buffer, (Integer) offset, (Integer) length);
	}

	/**
	 * CameraX calls this for each analyzed frame, and the frame is handed to
	 * TorvenorCameraXHelper.a along with the stored helper.
	 */
	@Override
	public final void analyze(ImageProxy imageProxy) {
		TorvenorCameraXHelper.a((TorvenorCameraXHelper) this.target, imageProxy);
	}

	/**
	 * The ThresholdingOutputStream comes in as the argument and the
	 * UnsynchronizedByteArrayOutputStream is the stored target. Whatever IOUtils.c returns is
	 * returned as is.
	 */
	@Override
	public final Object apply(Object obj) {
		return IOUtils.c((UnsynchronizedByteArrayOutputStream) this.target, (ThresholdingOutputStream) obj);
	}

	/**
	 * Reads up to length bytes into buffer starting at offset and returns the count boxed as an
	 * Integer, or -1 at end of file, as RandomAccessFile.read does. A null offset or length fails
	 * with NullPointerException on unboxing, and an IOException propagates unchanged.
	 */
	@Override
	public final Object apply(Object buffer, Object offset, Object length) throws IOException {
		return ((RandomAccessFile) this.target).read((byte[]) buffer, ((Integer) offset).intValue(), ((Integer) length).intValue());
	}

	/**
	 * Kinds 15, 16 and 17 select the first three builders. Every other kind, such as 18, treats
	 * target as an UncheckedFilterReader.Builder.
	 */
	@Override
	public final Object get() {
		switch (this.kind) {
			case 15:
				return CharSequenceInputStream.Builder.a((CharSequenceInputStream.Builder) this.target);
			case 16:
				return UncheckedBufferedReader.Builder.a((UncheckedBufferedReader.Builder) this.target);
			case 17:
				return UncheckedFilterInputStream.Builder.a((UncheckedFilterInputStream.Builder) this.target);
			default:
				return UncheckedFilterReader.Builder.a((UncheckedFilterReader.Builder) this.target);
		}
	}

	/**
	 * The result is cast to ActivityResult for kinds 0, 2, 6 and the default, and to Boolean for
	 * kinds 1, 3, 5 and 7. Kinds 4 and 8, and any value not listed, reach the default branch.
	 */
	@Override
	public final void onActivityResult(Object obj) {
		switch (this.kind) {
			case 0:
				WalletPaymentGatewayFragment.a((WalletPaymentGatewayFragment) this.target, (ActivityResult) obj);
				return;
			case 1:
				CaptureSelfieCameraActivity.i((CaptureSelfieCameraActivity) this.target, (Boolean) obj);
				return;
			case 2:
				EnterMobileNumberFragment.b((EnterMobileNumberFragment) this.target, (ActivityResult) obj);
				return;
			case 3:
				DofSelfieCameraActivity.j((DofSelfieCameraActivity) this.target, (Boolean) obj);
				return;
			case 5:
				AuthorizeRequestFragment.b((AuthorizeRequestFragment) this.target, (Boolean) obj);
				return;
			case 6:
				QRGeneratorDialog.e((QRGeneratorDialog) this.target, (ActivityResult) obj);
				return;
			case 7:
				ValidateVpaFragment.j((ValidateVpaFragment) this.target, (Boolean) obj);
				return;
			default:
				TorvenorMLCameraFragment.j((TorvenorMLCameraFragment) this.target, (ActivityResult) obj);
				return;
		}
	}

	/**
	 * Only kind 4 goes to BarcodeAnalyzer. Every other kind treats target as ReviewUtils and
	 * passes it the exception.
	 */
	@Override
	public final void onFailure(Exception exc) {
		switch (this.kind) {
			case 4:
				BarcodeAnalyzer.c((BarcodeAnalyzer) this.target, exc);
				return;
			default:
				ReviewUtils.a((ReviewUtils) this.target, exc);
				return;
		}
	}

	@Override
	public final void onFragmentResult(String str, Bundle bundle) {
		// Only kind 9 goes to TorvenorActivity. Any other kind treats target as an
		// OfflineKycFragment.
		switch (this.kind) {
			case 9:
				TorvenorActivity.i((TorvenorActivity) this.target, str, bundle);
				return;
			default:
				OfflineKycFragment.a((OfflineKycFragment) this.target, str, bundle);
				return;
		}
	}
}
