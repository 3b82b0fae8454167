package com.billing.remote.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Billing service interface.
 */
public interface IBillingService extends IInterface{

	/**
     * Enable/disable Billing feature.
     * @param enable enable or disable the billing service.
     */
    public boolean setBillingEnabled(boolean enable) throws RemoteException;

    /**
     * Check billing support.
     * @param apiVersion the version of the billing service that is expected.
     * @param packageName the name of the package that the request is for.
     * @param productType the product type.
     */
    public int checkBillingSupport(int apiVersion, String packageName, String productType)
            throws RemoteException;

    /**
     * Get the information needed to purchase an item.
     * @param apiVersion the version of the billing service that is expected.
     * @param packageName the name of the package that the request is for.
     * @param productType the product type.
     * @param extras optional extras sent with the request.
     */
    public Bundle getPurchaseIntent(int apiVersion, String packageName,
            String productType, Bundle extras) throws RemoteException;

    /**
     * Get the purchase extras for the provided token.
     * @param apiVersion the version of the billing service that is expected.
     * @param packageName the name of the package that the request is for.
     * @param productId the SKU of the item.
     * @param productType the product type.
     * @param purchaseToken token for a specific purchase item.
     */
    public Bundle getPurchaseExtras(int apiVersion, String packageName, String productId,
            String productType, String purchaseToken) throws RemoteException;

    /**
     * Get the product details for requested SKUs.
     * @param apiVersion the version of the billing service that is expected.
     * @param packageName the name of the package that the request is for.
     * @param productType the product type.
     * @param productIds the skus of interest.
     */
    public Bundle getSkuDetails(int apiVersion, String packageName, String productType,
            String productIds) throws RemoteException;

    /**
     * Consume a purchased item.
     * @param apiVersion the version of the billing service that is expected.
     * @param packageName the name of the package that the request is for.
     * @param purchaseToken token for a specific purchase item.
     */
    public int consumeItem(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;
}
