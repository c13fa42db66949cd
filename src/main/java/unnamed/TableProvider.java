/*
 * Interface with five accessors, each returning an object of a different type.
 */
package unnamed;

public interface TableProvider {

    KeyAgreement2 getUserDao();

    KeyExchange2 getSettingDao();

    PrimaryCipher getCategoryDao();

    SecondaryCipher getItemDao();

    TertiaryCipher getOrderDao();
}
