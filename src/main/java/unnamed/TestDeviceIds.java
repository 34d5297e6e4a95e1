/*
 * Holds two constant arrays of hex strings, md5Hashes and sha1Hashes. As interface fields they are
 * implicitly public, static and final.
 */
package unnamed;

public interface TestDeviceIds {

    String[] md5Hashes = new String[]{
            "0A1704630FAEB7475AA3DB2B4D9D0842",
            "BECA8ADA87BA027ACBA043AF8A24350D",
            "08125860F48C7E331C07E8D47C0777F6",
            "9C306C19D60EF6B75731BD6F2E6DCFBE",
    };
    String[] sha1Hashes = new String[]{
            "5be9c68dffdcb4255f299f78438f54a8",
            "bf4689fa40de5498cafa0256907d3c35",
            "4d8cdc4fbc05ab08f96151cdeecd07ba",
            "2a059fd18b32662a96bc21774b40566b",
            "52cd687797cb47cfd231dcc2f82ea9dd",
            "0e19fc9c0a6b7a276362f0319b02edec",
    };

}
