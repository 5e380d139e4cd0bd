package app.brasalio.kaunbanegacrorpati;

/**
 * MainPage keeps one of these; none of its members is called yet.
 */
public class clsUtility {
}
