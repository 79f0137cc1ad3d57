/*
 * Empty class in the payment package that declares no members.
 */
package app.pay;

public class PayBase {
}
