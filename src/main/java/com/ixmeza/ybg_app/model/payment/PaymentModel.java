/*
 * Payment model contract that currently declares no request methods.
 */
package com.ixmeza.ybg_app.model.payment;

public interface PaymentModel {
}
