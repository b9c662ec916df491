/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.jms;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

/**
 * JMS消息发送
 */
@Component
@AllArgsConstructor
public class JmsProducer {
    private static final Logger log = LoggerFactory.getLogger(JmsProducer.class);

    private final JmsTemplate jmsTemplate;

    public void sendToQueue(String message, String queueName) {
        jmsTemplate.convertAndSend(queueName, message);
        log.info("JMS队列[{}]发送消息：{}", queueName, message);
    }
}
