/*
 * gRPC service implementation that answers each sendPackageName call by echoing the requested
 * package name with "+Reply" appended. It logs the request, builds one reply, sends it and then
 * completes the call.
 */
package lifecycle;

import android.util.Log;

import com.transsion.iotservice.lifecycle.PackageNameReply;
import com.transsion.iotservice.lifecycle.PackageNameRequest;
import com.transsion.iotservice.lifecycle._LifecycleServiceGrpc;

import io.grpc.stub.StreamObserver;

public final class PackageNameService extends _LifecycleServiceGrpc._LifecycleServiceImplBase {
    @Override
    public final void sendPackageName(PackageNameRequest request, StreamObserver<PackageNameReply> responseObserver) {
        Log.d("LifeCycleServer", "request:" + (request != null ? request.getPackageNameRequest() : null));
        // String concatenation turns a null request into the reply "null+Reply"; a request of
        // "com.x" gives "com.x+Reply".
        PackageNameReply packageNameReply = PackageNameReply.newBuilder()
                .setPackageNameReply((request != null ? request.getPackageNameRequest() : null) + "+Reply")
                .build();
        if (responseObserver != null) {
            responseObserver.onNext(packageNameReply);
        }
        if (responseObserver != null) {
            // onCompleted must follow onNext, since a unary call takes exactly one reply and then
            // ends.
            responseObserver.onCompleted();
        }
    }
}
