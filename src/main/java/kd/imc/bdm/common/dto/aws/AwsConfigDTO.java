/*
 * Immutable holder of a tax number's invoice-cloud endpoint URL, tenant number and token.
 * getAwsConfig fills it from t_bdm_aws_config, and doPost uses its URL and token.
 */
package kd.imc.bdm.common.dto.aws;

/**
 * 税号在发票云的租户配置
 */
public class AwsConfigDTO {

    private final String url;
    private final String tenantNo;
    private final String token;

    public AwsConfigDTO(String url, String tenantNo, String token) {
        this.url = url;
        this.tenantNo = tenantNo;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getTenantNo() {
        return tenantNo;
    }

    public String getToken() {
        return token;
    }
}
