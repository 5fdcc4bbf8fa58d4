package unnamed;

import java.security.cert.Certificate;
import java.util.List;

/**
 * 证书过滤
 */
public abstract class CertificateFilter {

    /**
     * 过滤证书
     *
     * @return 过滤后的证书
     */
    public abstract List<Certificate> filterCertificates(List<Certificate> certificateList, String name);
}
