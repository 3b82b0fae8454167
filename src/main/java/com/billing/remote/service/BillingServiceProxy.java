/*
 * Client side of a Binder billing service: each method packs its arguments into a Parcel, sends
 * them to the remote binder, and unpacks the reply. Every call follows the same steps. It obtains
 * a request and a reply parcel, writes the interface token, writes the arguments in a fixed order,
 * and calls transact with a method code from 1 to 6. It then reads any remote exception, reads the
 * result, and recycles both parcels. The codes and the argument order must match what the service
 * reads, or the call reads the wrong fields.
 */
package com.billing.remote.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class BillingServiceProxy implements IBillingService {
    /**
     * Binder of the remote service; every call is sent through it, and asBinder hands it back
     * unchanged.
     */
    private IBinder remote;

    BillingServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean setBillingEnabled(boolean enable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
            // The receiving side checks this token before reading arguments, so it has to equal
            // the descriptor the service expects.
            data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
            // Booleans travel as ints: true is sent as 1 and false as 0. The reply is read back
            // the same way, with any nonzero value meaning true.
            data.writeInt(enable ? 1 : 0);
            // Code 1 selects this method on the service. Flags 0 make the call block until the
            // reply parcel is filled.
            remote.transact(1, data, reply, 0);
            // readException rethrows an exception the service wrote into the reply, so it has to
            // run before the result is read.
            reply.readException();
            result = 0 != reply.readInt();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int checkBillingSupport(int apiVersion, String packageName, String productType)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
            // The arguments are written in exactly this order: version, package name, product
            // type.
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(productType);
            remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public Bundle getPurchaseIntent(int apiVersion, String packageName,
            String productType, Bundle developerPayload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result;
        try {
            data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(productType);
            // A nullable Bundle is sent as a presence flag followed by its contents; a lone 0
            // stands for null.
            if (developerPayload != null) {
                data.writeInt(1);
                developerPayload.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(3, data, reply, 0);
            reply.readException();
            // The reply uses the same convention: a 0 flag yields null, and any other value is
            // followed by a parceled Bundle.
            if (0 != reply.readInt()) {
                result = Bundle.CREATOR.createFromParcel(reply);
            } else {
                result = null;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public Bundle getPurchaseExtras(int apiVersion, String packageName, String productId,
            String productType, String purchaseToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result;
        try {
            data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(productId);
            data.writeString(productType);
            data.writeString(purchaseToken);
            remote.transact(4, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt()) {
                result = Bundle.CREATOR.createFromParcel(reply);
            } else {
                result = null;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String productType,
            String productIds) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result;
        try {
            data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(productType);
            // All requested ids go as one String, sent as given without splitting.
            data.writeString(productIds);
            remote.transact(5, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt()) {
                result = Bundle.CREATOR.createFromParcel(reply);
            } else {
                result = null;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int consumeItem(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(purchaseToken);
            remote.transact(6, data, reply, 0);
            reply.readException();
            // The service's int status is returned as is, with no checks here.
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
